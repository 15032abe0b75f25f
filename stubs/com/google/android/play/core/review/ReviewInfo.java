/*
 * Stand-in for Play Core's ReviewInfo: the ticket that a review request hands to the launch.
 */
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
