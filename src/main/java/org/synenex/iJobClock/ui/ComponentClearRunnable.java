package org.synenex.iJobClock.ui;

/**
 * Runnable that calls k() on one component, used to take down a popup after a delay.
 */
final class ComponentClearRunnable implements Runnable {
	/**
	 * The component to kill
	 */
	private final com.codename1.d.c component;

	/**
	 * Private constructor.
	 * @param component Component to reset.
	 */
	private ComponentClearRunnable(com.codename1.d.c component){
		this.component = component;
	}
	/**
	 * Static factory method which takes in a component and builds
	 * an appropriate instance of runnable around it.
	 * @param p Component for the runnable to act upon
	 * @return  Compponent specific instance of  {@link Runnable}
	 */
	public static Runnable forComponent(com.codename1.d.c p){
		// Each call makes a new runnable, so separate popups do not share state.
		return new ComponentClearRunnable(p);
	}
	/**
	 * Executes the reset method
	 */
	@Override
	public void run() {
		component.k();
	}

}
