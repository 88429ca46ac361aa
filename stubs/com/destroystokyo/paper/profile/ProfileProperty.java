// Stand-in for Paper's API (see README).
package com.destroystokyo.paper.profile;

public record ProfileProperty(String name, String value) {
}
