/*
 * Declares an empty interface with no methods for callers to use.
 */
package cn.zenribex.mkm.http;

public interface ArticleApiService {

}
