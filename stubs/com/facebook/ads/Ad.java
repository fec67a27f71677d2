// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
// that this app calls. There is no ad server, so no ad ever loads.
package com.facebook.ads;

public interface Ad {
}
