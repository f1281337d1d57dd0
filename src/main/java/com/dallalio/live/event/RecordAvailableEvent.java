/*
 * Empty marker class; an instance carries no data beyond its type.
 */
package com.dallalio.live.event;

public class RecordAvailableEvent {
}
