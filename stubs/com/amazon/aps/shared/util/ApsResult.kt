// Stand-in for an internal class of the Amazon APS SDK (not served here); only a parameter type of ApsAsyncUtil.a here.
package com.amazon.aps.shared.util

class ApsResult
