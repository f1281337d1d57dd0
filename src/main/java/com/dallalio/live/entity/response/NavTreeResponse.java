package com.dallalio.live.entity.response;

/**
 * An entry of the live rank strip (Room.getNavTree). The live lists turn the entries back into
 * JSON with fastjson, which writes a field only through its getter, and parse them into
 * HotLiveAllList; a field added here therefore needs a getter.
 */
public class NavTreeResponse {
}
