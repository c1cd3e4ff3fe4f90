// Stand-in for the update SDK's listener (no registry serves the SDK): it hears the status of a
// check, 1 no update, 2 no Wi-Fi, 3 timeout.
package com.umeng.update;

public interface UpdateListener {
    void onUpdateReturned(int updateStatus);
}
