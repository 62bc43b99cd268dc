/*
 * Class with no fields or methods; it only provides a named type.
 */
package com.ralvidex.guohao.bean;

public class FavoriteCategoryBean {
}
