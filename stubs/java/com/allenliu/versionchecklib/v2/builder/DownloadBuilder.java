/* Stand-in for CheckVersionLib's DownloadBuilder (com.allenliu.versionchecklib, not served): only used
   as the type of a field, so the class is empty. */
package com.allenliu.versionchecklib.v2.builder;

public class DownloadBuilder {
}
