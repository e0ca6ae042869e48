// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by any registry: builds a row's menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
