/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package com.PelroVio.SConverter;

public final class EmptyResourceIds {
}
