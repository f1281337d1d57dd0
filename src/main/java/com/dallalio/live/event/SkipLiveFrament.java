/*
 * Marker event with no fields; its type alone carries the signal.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

public class SkipLiveFrament extends BaseEvent {
}
