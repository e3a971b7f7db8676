/*
 * Interface with no members, received by the BMI view model through injection.
 */
package com.galvarix.bmicalculator.remote

interface RemoteApiInterface
