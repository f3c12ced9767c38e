// Stand-in for Explorestack's consent SDK (not served): a consent form that is never shown.
package com.explorestack.consent;

public class ConsentForm {
}
