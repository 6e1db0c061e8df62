// Stand-in for ButterKnife 8.x (butterknife.Unbinder), written from the app's callers
// (the generated *_ViewBinding classes implement it).
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
