/*
 * Declares DispatcherHolder as a single object extending k_2, with no added members.
 */
package scheduling

import androidx.datastore.preferences.protobuf.k_2

object DispatcherHolder : k_2()
