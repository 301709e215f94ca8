// Stand-in for the Facebook Audience Network SDK interface of this name: any ad.
package com.facebook.ads;

public interface Ad {
}
