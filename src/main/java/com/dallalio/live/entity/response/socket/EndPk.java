package com.dallalio.live.entity.response.socket;

/**
 * Frame "endPk". Only its arrival matters; no field is read.
 */
public class EndPk {
}
