package com.oblaza.cameras.events;

/**
 * Posted when the camera list has been loaded.
 */
public class EventLoadedServerCameras {
}
