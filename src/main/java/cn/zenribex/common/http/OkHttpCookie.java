/*
 * OkHttp calls this CookieJar to store response cookies and to pick the cookies for each request.
 * Cookies live in a synchronized in-memory map keyed by exact host, so none survive the process.
 */
package cn.zenribex.common.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 内存中按域名保存服务器下发的 Cookie，后续请求带上未过期且匹配的 Cookie。
 */
public class OkHttpCookie implements CookieJar {

    private final Map<String, List<Cookie>> mCookies = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> saved = mCookies.get(url.host());
        if (saved == null) {
            saved = new ArrayList<>();
            mCookies.put(url.host(), saved);
        }
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = saved.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // A new cookie replaces any stored cookie with the same name and path, so the
                // latest value wins.
                if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            saved.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        // Lookup uses the request's exact host, so a cookie saved from one host is never sent to a
        // sibling subdomain, even when its domain would match.
        List<Cookie> saved = mCookies.get(url.host());
        if (saved != null) {
            long now = System.currentTimeMillis();
            Iterator<Cookie> it = saved.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                // Expired cookies are deleted as they are found. Only unexpired cookies that pass
                // Cookie.matches for domain, path and secure flag are returned.
                if (cookie.expiresAt() < now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
