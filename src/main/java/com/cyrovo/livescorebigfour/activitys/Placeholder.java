/*
 * Declares no fields or methods beyond a package-private no-argument constructor.
 */
package com.cyrovo.livescorebigfour.activitys;

class Placeholder {

    Placeholder() {
    }

}
