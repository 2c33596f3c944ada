/*
 * Stand-in for the ad service's request, which cannot be reached here: it carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
