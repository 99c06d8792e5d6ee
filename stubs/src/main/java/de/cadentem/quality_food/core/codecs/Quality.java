// Working replacement for Quality Food's Quality.
package de.cadentem.quality_food.core.codecs;

public record Quality(int level) {
    public static final Quality NONE = new Quality(0);
}
