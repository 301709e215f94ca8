package com.obmevo.filemgr;

import c.g.e.b;

/**
 * File provider subclass that adds no behavior of its own.
 */
public class GenericFileProvider extends b {
}
