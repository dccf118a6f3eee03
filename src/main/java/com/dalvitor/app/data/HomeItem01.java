/*
 * Declares no fields or methods, so it carries no data.
 */
package com.dalvitor.app.data;

public class HomeItem01 {
}
