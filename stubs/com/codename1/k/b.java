// Plain stand-in of the framework: the purchase callback: a(sku) on success, a(sku, message) on
// failure.
package com.codename1.k;

public interface b {
    void a(String sku);

    void a(String sku, String message);
}
