// Stand-in for AwesomeValidation (not served by the registry): the style the app uses.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    COLORATION
}
