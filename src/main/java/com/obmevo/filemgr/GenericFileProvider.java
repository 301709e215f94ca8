/*
 * Empty subclass of androidx FileProvider, so it keeps all of FileProvider's behaviour for sharing
 * files through content URIs.
 */
package com.obmevo.filemgr;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
