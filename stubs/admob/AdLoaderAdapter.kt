// Stand-in for the ad mediation SDK's class of this name (the SDK is not served); the app names it only
// (admob/AdClassNames), so it has no members.
package admob

class AdLoaderAdapter
