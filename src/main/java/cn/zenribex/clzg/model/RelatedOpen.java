/*
 * Declares a class with no fields or methods; instances carry no data.
 */
package cn.zenribex.clzg.model;

public class RelatedOpen {
}
