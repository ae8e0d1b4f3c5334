/*
 * Declares an empty marker interface for image targets.
 */
package com.obraren.tool.image.api

interface ImageTarget
