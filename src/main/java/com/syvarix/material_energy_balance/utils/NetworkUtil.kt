/*
 * Declares a singleton object that holds no members or state.
 */
package com.syvarix.material_energy_balance.utils

object NetworkUtil
