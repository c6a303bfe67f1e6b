// Stand-in for the ad SDK's request, which no registry serves: the banner takes it and fetches nothing.
package com.google.ads;

/**
 * Has no members here, unlike the SDK's request, which carries targeting settings.
 */
public class AdRequest {
}
