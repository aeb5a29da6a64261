package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.privomex.handlers.ForwardKt;
import app.privomex.handlers.Leaf;

import com.app.foodmandu.feature.shared.base.BasePresenter;

import java.util.List;

/** Token in, a store's items out, in the chosen sort, only the first chosen category's while filtering is on. */
public final class StoreDetailMapper extends Leaf {
    public final Integer id;
    public final String sort;
    public final List filters;
    public final boolean filterEnabled;

    public StoreDetailMapper(BasePresenter presenter, Integer id, String sort, List filters, boolean filterEnabled, int kind) {
        super(presenter, null, kind);
        this.id = id;
        this.sort = sort;
        this.filters = filters;
        this.filterEnabled = filterEnabled;
    }

    /** The items request of store [id], optionally of one category and in one sort. */
    public static Object items(Object token, Integer id, Integer category, String sort) {
        return ForwardKt.unwrap(ForwardKt.api().getStoreItems((String) token, id, category, sort));
    }

    @Override
    public Object invoke(Object token) {
        return items(token, id, filterEnabled && filters != null && !filters.isEmpty() ? (Integer) filters.get(0) : null, sort);
    }
}
