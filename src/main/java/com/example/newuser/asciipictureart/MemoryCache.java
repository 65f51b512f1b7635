/*
 * Keeps bitmaps keyed by string in a private map, which can only be emptied.
 */
package com.example.newuser.asciipictureart;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache {

    private final Map<String, Bitmap> cache = new HashMap<>();

    public void clear() {
        cache.clear();
    }
}
