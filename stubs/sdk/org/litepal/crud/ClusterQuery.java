// Stand-in for LitePal 1.x (org.litepal.crud.ClusterQuery), written from the app's callers
// (DataSupport.order("time desc").find(Model.class)).
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    private final String orderBy;

    ClusterQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    /** All rows of the model's table, ordered by the clause given to DataSupport.order. */
    public <T> List<T> find(Class<T> modelClass) {
        return Tables.query(modelClass, null, null, orderBy);
    }
}
