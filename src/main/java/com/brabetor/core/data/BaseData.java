/*
 * Empty abstract base class with no fields or methods of its own.
 */
package com.brabetor.core.data;

public abstract class BaseData {
}
