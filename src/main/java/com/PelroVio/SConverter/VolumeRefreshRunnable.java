/*
 * Runnable wrapper that calls applyRowVisibility on the VolumeFragment given to its constructor
 * each time run is invoked.
 */
package com.PelroVio.SConverter;

class VolumeRefreshRunnable implements Runnable
{
    VolumeRefreshRunnable( VolumeFragment volumeFragment )
    {
        owner = volumeFragment;
    }

    @Override
    public void run()
    {
        owner.applyRowVisibility();
    }

    private final VolumeFragment owner;
}
