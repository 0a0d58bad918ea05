package com.swarmconnect.delegates;

import com.swarmconnect.SwarmActiveUser;

/**
 * Stand-in for the Swarm service's login callbacks, used because the service can't run here.
 */
public interface SwarmLoginListener {

	public void loginStarted();

	public void loginCanceled();

	public void userLoggedIn(SwarmActiveUser user);

	public void userLoggedOut();
}
