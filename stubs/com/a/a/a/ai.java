// Stand-in for the cookie store of the asynchronous HTTP client library (PersistentCookieStore), under the name the code
// calls. The code makes one and never hands it to the client, so it only holds cookies in memory.
package com.a.a.a;

import java.net.CookieManager;

public class ai extends CookieManager {
}
