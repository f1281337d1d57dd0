/*
 * Field-free marker event; receiving an instance is the whole message.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

public class StartPlayVideoEvent extends BaseEvent {
}
