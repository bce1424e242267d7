/* Stand-in for the User Messaging Platform (stubs/): the consent info update succeeds, no form is available. */
package com.google.android.ump;

public class FormError {
}
