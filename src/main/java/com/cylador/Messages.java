/*
 * Holds fixed user-facing message strings: a configuration-file-not-set error, an
 * unexpected-behaviour notice and an expiry notice. They are static, so no instance is needed to
 * read them.
 */
package com.cylador;

class Messages {
	public static String EXEP_CONFIG_FILE_NOT_SET="Config XML file is not set use setObjConfigFile() to set the file";
	public static String EXEP_CONTACT_APPLICTION_VENDOR="This is an unexpected behaviour please contact your application vendor";
	public static String EXP_MESSAGE="This product has expired go to http://www.vendor.example/products.htm or write to sales@vendor.example to buy it.\nThankyou for trying this product.";

	public Messages() {
	}
}
