package com.videogo.openapi;

/**
 * Stand-in for the Ezviz SDK's EZPlayer: the type only; nothing here plays video.
 */
public final class EZPlayer {
    private EZPlayer() {
    }
}
