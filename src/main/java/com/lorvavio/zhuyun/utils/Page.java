/*
 * Tracks the page number for list loading and can undo the last page change, for example after a
 * failed request.
 */
package com.lorvavio.zhuyun.utils;

/**
 * 分页计数，第一页为 1。setFirstPage 和 nextPage 都先记下原页码，rollBackPage 恢复到它。
 */
public class Page {
    private int currentPage = 1;
    private int lastPage = 1;

    public void setFirstPage() {
        lastPage = currentPage;
        currentPage = 1;
    }

    /**
     * Example: at page 3, nextPage gives 4 and remembers 3; rollBackPage returns to 3.
     */
    public void nextPage() {
        lastPage = currentPage;
        currentPage++;
    }

    /**
     * Undoes only one step: a second rollBackPage leaves the page where the first put it.
     */
    public void rollBackPage() {
        currentPage = lastPage;
    }

    public String getCurrentPageForString() {
        return String.valueOf(currentPage);
    }
}
