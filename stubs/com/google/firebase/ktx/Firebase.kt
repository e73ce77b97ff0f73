// Stand-in for the Firebase KTX entry object; the service extensions hang on it.
package com.google.firebase.ktx

object Firebase
