// Stand-in for the AdColony SDK class of this name: app options (none are used).
package com.adcolony.sdk;

public class AdColonyAppOptions {
}
