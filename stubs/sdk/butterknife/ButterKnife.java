// Stand-in for ButterKnife (butterknife.ButterKnife), written from the app's callers.
// One class serves both generations of generated binders found in the app:
//  - 8.x: Target_ViewBinding(T target, View source) implements Unbinder
//  - 7.x: Target$$ViewBinder implements ButterKnife.ViewBinder<T>, driven through a Finder
// bind() looks the binder up by reflection, walking up the target's superclasses.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** 7.x generated binder. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** 7.x view lookup; the source is an Activity, a View or a Dialog. */
    public static final class Finder {
        static final Finder INSTANCE = new Finder();

        private Finder() {
        }

        @SuppressWarnings("unchecked")
        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view '" + resourceName(source, id) + "' with ID " + id
                        + " for " + who + " was not found. If this view is optional add '@Nullable' annotation.");
            }
            return (T) view;
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }

        private static View findView(Object source, int id) {
            if (source instanceof View) {
                return ((View) source).findViewById(id);
            }
            if (source instanceof Activity) {
                return ((Activity) source).findViewById(id);
            }
            if (source instanceof Dialog) {
                return ((Dialog) source).findViewById(id);
            }
            throw new IllegalArgumentException("Cannot find views in " + source);
        }

        private static String resourceName(Object source, int id) {
            Context context = source instanceof View ? ((View) source).getContext()
                    : source instanceof Dialog ? ((Dialog) source).getContext()
                    : source instanceof Context ? (Context) source : null;
            try {
                return context.getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                return String.valueOf(id);
            }
        }
    }

    /** How to bind one target class: an 8.x constructor, a 7.x binder class, or nothing. */
    private static final class Binding {
        final Constructor<?> viewBinding;
        final Class<?> viewBinder;

        Binding(Constructor<?> viewBinding, Class<?> viewBinder) {
            this.viewBinding = viewBinding;
            this.viewBinder = viewBinder;
        }
    }

    private static final Binding NONE = new Binding(null, null);
    private static final Map<Class<?>, Binding> BINDINGS = new HashMap<>();
    /** Targets bound through a 7.x binder; the value holds no reference to the target. */
    private static final Map<Object, ViewBinder<Object>> BOUND = new WeakHashMap<>();

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView(), target);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, source);
    }

    /**
     * This only unbinds targets that were bound here through a $$ViewBinder; anything else is
     * ignored. ButterKnife 7's unbind looks up the binder for the target's class and runs it, even
     * without a recorded earlier bind.
     */
    public static void unbind(Object target) {
        ViewBinder<Object> binder;
        synchronized (BOUND) {
            binder = BOUND.remove(target);
        }
        if (binder != null) {
            binder.unbind(target);
        }
    }

    private static Unbinder bind(final Object target, View sourceView, Object finderSource) {
        Binding binding = bindingFor(target.getClass());
        try {
            if (binding.viewBinding != null) {
                return (Unbinder) binding.viewBinding.newInstance(target, sourceView);
            }
            if (binding.viewBinder != null) {
                @SuppressWarnings("unchecked")
                final ViewBinder<Object> binder = (ViewBinder<Object>) binding.viewBinder.getDeclaredConstructor().newInstance();
                binder.bind(Finder.INSTANCE, target, finderSource);
                synchronized (BOUND) {
                    BOUND.put(target, binder);
                }
                return new Unbinder() {
                    @Override
                    public void unbind() {
                        ButterKnife.unbind(target);
                    }
                };
            }
            return Unbinder.EMPTY;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), e);
        }
    }

    private static synchronized Binding bindingFor(Class<?> cls) {
        Binding binding = BINDINGS.get(cls);
        if (binding != null) {
            return binding;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.")) {
            binding = NONE;
        } else {
            Constructor<?> ctor = viewBindingConstructor(cls);
            if (ctor != null) {
                binding = new Binding(ctor, null);
            } else {
                Class<?> binderClass = load(name + "$$ViewBinder", cls);
                if (binderClass != null && ViewBinder.class.isAssignableFrom(binderClass)) {
                    binding = new Binding(null, binderClass);
                } else {
                    binding = cls.getSuperclass() == null ? NONE : bindingFor(cls.getSuperclass());
                }
            }
        }
        BINDINGS.put(cls, binding);
        return binding;
    }

    private static Constructor<?> viewBindingConstructor(Class<?> cls) {
        Class<?> bindingClass = load(cls.getName() + "_ViewBinding", cls);
        if (bindingClass == null || !Unbinder.class.isAssignableFrom(bindingClass)) {
            return null;
        }
        for (Constructor<?> ctor : bindingClass.getDeclaredConstructors()) {
            Class<?>[] types = ctor.getParameterTypes();
            // Any declared constructor whose first parameter accepts the target class is taken and
            // made accessible. ButterKnife 8 asks only for the public constructor taking exactly
            // (target class, View).
            if (types.length == 2 && types[0].isAssignableFrom(cls) && types[1] == View.class) {
                ctor.setAccessible(true);
                return ctor;
            }
        }
        return null;
    }

    private static Class<?> load(String name, Class<?> near) {
        try {
            return Class.forName(name, true, near.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
