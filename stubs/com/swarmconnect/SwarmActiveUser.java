package com.swarmconnect;

/**
 * Stand-in for the Swarm service's signed-in user, used because the service can't run here.
 * The game only passes it along, so it carries nothing.
 */
public class SwarmActiveUser {
}
