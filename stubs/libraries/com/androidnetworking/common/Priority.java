// Stand-in for Fast Android Networking (not served by the registry): request priority.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
