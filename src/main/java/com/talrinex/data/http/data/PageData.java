package com.talrinex.data.http.data;

import java.util.List;

/**
 * One page of a paged list, and whether more pages follow.
 */
public class PageData<T> {

    private List<T> list;

    /**
     * A primitive, so an unset flag reads false and ends paging.
     */
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
