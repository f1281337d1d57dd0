package com.dallalio.live.entity.response;

import java.util.List;

/**
 * The rank row of the live lists: the Room.getNavTree entries wrapped under "itemNav" and parsed
 * back with Gson.
 */
public class HotLiveAllList {
    private List<NavTreeResponse> itemNav;

    public List<NavTreeResponse> getItemNav() {
        return itemNav;
    }
}
