// Stand-in for the Open Measurement SDK's obstruction purpose, as bundled by Amazon APS (not served here); only a parameter type of DtbOmSdkSessionManager.c here.
package com.iab.omid.library.amazon.adsession

class FriendlyObstructionPurpose
